/**
 * Mutable view settings: margin, row height, tab width, scroll, separator, wrapping, cursor.
 */
public final class ViewSettings {
   public int leftMargin = 10,rowHeight = 30,tabWidth = 16,scrollOffset=0;
   public char decimalSeparator='.';
   public boolean wrapEnabled = true;
   public char pendingChar = '\0';
   public int cursorOffset = 0;

   ViewSettings() {}
}
