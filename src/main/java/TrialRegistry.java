/*
 * Tracks a fourteen-day trial and a registered flag in a record store of three records: the state
 * (0 trial, 99 registered), the day of year the trial began, and that day plus fourteen. loadState
 * creates the records on first run and caches the state and start day in static fields, which
 * isRegistered, isTrialExpired and daysElapsed then read. showRegistrationScreen drives blocking
 * forms through FW, sums the characters of an entered code and, on a total of 500, stores 99
 * before handing the display back to TimewarpCanvas. loadState must run before the trial checks,
 * since daysElapsed uses the cached start day.
 */
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

public final class TrialRegistry {
   /**
    * Indexed 1 to 12 by month and refilled on each dayOfYear call; slots 0 and 13 to 15 stay
    * unused.
    */
   private static int[] monthLengths = new int[16];
   /**
    * Cached copy of record 1: 0 while in trial, 99 once registered.
    */
   private static int registerState=0;

   /* Return the day of the year that the calculator is currently being executed in. */
   private static int dayOfYear() {
      int month, day = 0;

      // Months are indexed from 1 (January) to 12 (December).
      for (month=1; month<=12; month++) {
         monthLengths[month] = 31;
      }
      Calendar cal = Calendar.getInstance();
      // Reads the current time truncated to whole seconds.
      cal.setTime(new Date((long)(int)(System.currentTimeMillis()/1000)*1000));
      int year = cal.get(Calendar.YEAR);
      // Every year divisible by four gets a 29-day February.
      int m4 = (year)%4;
      if (m4 == 0) {
         monthLengths[2] = 29;
      }
      else {
         monthLengths[2] = 28;
      }

      monthLengths[9] = 30;
      monthLengths[4] = 30;
      monthLengths[6] = 30;
      monthLengths[11] = 30;

      Calendar cal2 = Calendar.getInstance();
      cal2.setTime(new Date((long)(int)(System.currentTimeMillis()/1000)*1000));
      // Calendar.MONTH counts from 0, so summing months 1 through month2 adds only the months
      // before the current one: on 5 March, MONTH is 2, the sum is 31+28=59, and adding the day of
      // month gives 64.
      int month2 = cal2.get(Calendar.MONTH);
      for (day=0, month=1; month<=month2; month++) {
         day = day + monthLengths[month];
      }
      Calendar cal3 = Calendar.getInstance();
      cal3.setTime(new Date((long)(int)(System.currentTimeMillis()/1000)*1000));
      day = day+cal3.get(Calendar.DAY_OF_MONTH);

      return day;
   }

   /**
    * Day of year the trial began, read from record 2; it stays 0 until loadState or a registration
    * reads it.
    */
   private static int startDay = 0;

   public static void loadState() {
      int i;
      RecordStore rs = RecordStoreUtil.openStore("Timewarp_calc$##");
      registerState = 0;
      // A next id of 1 means no record has been added yet, so the three records are written only
      // on first run.
      if (RecordStoreUtil.nextRecordId(rs)==1) {
         RecordStoreUtil.deleteStore("Timewarp_calc$##");
         // First field contains the registration code type. 0=trial, 99=registered.
         RecordStoreUtil.addRecord(rs, String.valueOf('0'));
         RecordStoreUtil.addRecord(rs,""+dayOfYear());
         // The third record wraps into 1 to 365: a start on day 360 stores 374-365=9.
         i=dayOfYear()+14;
         if (i>365) i= i-365;
         RecordStoreUtil.addRecord(rs,""+i);
      }
      registerState = (int)StringUtil.parseInt(RecordStoreUtil.readRecord(rs,1));
      startDay = (int)StringUtil.parseInt(RecordStoreUtil.readRecord(rs,2));
      i = (int)StringUtil.parseInt(RecordStoreUtil.readRecord(rs,3));
      RecordStoreUtil.closeStore(rs);
   }

   // Returns -1 if the program is registered, otherwise 0.
   public static int isRegistered() {
      int i=0;
      // Only a non-registered cached state triggers a fresh read of record 1, so a registration
      // already written to the store is picked up.
      if (TrialRegistry.registerState!=99) {
         // Ensure that registerState has not been set recently
         RecordStore rs = RecordStoreUtil.openStore("Timewarp_calc$##");
         registerState = (int)StringUtil.parseInt(RecordStoreUtil.readRecord(rs,1));
         RecordStoreUtil.closeStore(rs);
      }
      if (registerState==99) i=-1;

      return i;
   }

   // Returns -1 if the trial period is over, otherwise 0.
   public static int isTrialExpired() {
      int j;
      RecordStore rs = RecordStoreUtil.openStore("Timewarp_calc$##");
      j = (int)StringUtil.parseInt(RecordStoreUtil.readRecord(rs,3));
      RecordStoreUtil.closeStore(rs);
      // The trial counts as expired from the fourteenth elapsed day onward.
      return (daysElapsed()>=14 | daysElapsed()<0)?-1:0;
   }

   // Sum of the character codes of the given string.
   private static int checksum(String str) {
      int i, code = 0;
      // Adds StringUtil.charAt for indices 0 through str.length() inclusive; the registration
      // screen accepts a code whose total is 500.
      for (i=0, code=0; i<=str.length(); i++) {
         code += StringUtil.charAt(str,i);
      }
      return code;
   }

   // Return the number of days since the trial was started.
   private static int daysElapsed() {
      int i;
      i = dayOfYear()-startDay;
      // Adding 365 carries the count across a year end: a start on day 360 with today on day 5
      // gives 5-360+365=10.
      if (i<0) i= i+365;
      return i;
   }

   /**
    * Placeholder commands; showRegistrationScreen replaces back and done with labelled ones before
    * adding them, and resets lastCommand to spareCommand on exit.
    */
   public static Command backCommand=new Command(new String(),Command.SCREEN,1);
   private static Command doneCommand=new Command(new String(),Command.SCREEN,1);
   private static Command lastCommand=new Command(new String(),Command.SCREEN,1);
   private static Command spareCommand=new Command(new String(),Command.SCREEN,1);

   public static void showRegistrationScreen() {
      int i, inCodei,n;
      String titleStr;
      Display.getDisplay(FW.instance).setCurrent(FW.form);
      FW.form1=FW.form;
      // The title is fixed from the state on entry and reused on each pass of the loop.
      if (TrialRegistry.isRegistered()!=0) {
         titleStr=new String("Registered");
      }
      else {
         titleStr=new String("Trial");
      }
      do {
         FW.form=new Form(new String());
         FW.form.setCommandListener(FW.instance);
         FW.form1=FW.form;
         FW.form1=FW.form;
         FW.form.setTitle(new String()+titleStr);
         backCommand=new Command(new String("Back"),Command.BACK,2);
         doneCommand=new Command(new String("Done"),Command.OK,1);


         FW.form1.addCommand(backCommand);

         FW.form1.addCommand(doneCommand);
         if (TrialRegistry.isRegistered()==0) {
            // Unregistered users get a code field, followed by the days left, e.g. 14-3=11 after
            // three days.
            inCodei=FormFields.addTextField("Enter Code:","",20,0 /* TextField.ANY*/);
            if (TrialRegistry.isTrialExpired()!=-1) {
               n=14-daysElapsed();
               FW.form.append(new String("You have "+n+" days remaining in your trial."));
            }
            else {
               FW.form.append(new String("Please register, your trial has expired."));
            }
         }
         else {
            inCodei=FW.form.append(new String("Thanks for Registering"));
         }
         Display.getDisplay(FW.instance).setCurrent(FW.form);
         // Waits for this form's own Back or Done command, ignoring any other.
         do {
            lastCommand = FW.takeCommand();
         }
         while (lastCommand!=doneCommand & lastCommand!=backCommand);
         // A matching code overwrites record 1 with 99 and sets the cache, which ends the outer
         // loop once the user confirms with OK.
         if (checksum(FormFields.getTextFieldValue(inCodei))==500 & TrialRegistry.isRegistered()==0) {
            FW.form=new Form(new String());
            FW.form.setCommandListener(FW.instance);
            Display.getDisplay(FW.instance).setCurrent(FW.form);
            FW.form1=FW.form;
            // Mark the program as registered in rms
            RecordStore rs = RecordStoreUtil.openStore("Timewarp_calc$##");
            registerState = (int)StringUtil.parseInt(RecordStoreUtil.readRecord(rs,1));
            startDay = (int)StringUtil.parseInt(RecordStoreUtil.readRecord(rs,2));
            i = (int)StringUtil.parseInt(RecordStoreUtil.readRecord(rs,3));
            RecordStoreUtil.replaceRecord(rs, "99", 1);
            RecordStoreUtil.closeStore(rs);
            registerState=99;
            FW.form.setTitle(new String("Registered"));
            inCodei=FW.form.append(new String("Thanks for Registering"));
            doneCommand=new Command(new String("OK"),Command.OK,1);
            FW.form1.addCommand(doneCommand);
            do {
               lastCommand = FW.takeCommand();
            }
            while (lastCommand != doneCommand);
         }
         // Done with a non-matching code shows an error form, after which the outer loop rebuilds
         // the entry form.
         if (lastCommand!=backCommand & checksum(FormFields.getTextFieldValue(inCodei))!=500
          & TrialRegistry.isRegistered()==0) {
            // Let user reenter registration code if it is invalid.
            FW.form=new Form(new String());
            FW.form.setCommandListener(FW.instance);
            Display.getDisplay(FW.instance).setCurrent(FW.form);
            FW.form1=FW.form;
            FW.form.setTitle(new String("Timewarp: Trial"));
            i=FW.form.append(new String("Code is incorrect"));
            doneCommand=new Command(new String("OK"),Command.OK,1);
            FW.form1.addCommand(doneCommand);
            do {
               lastCommand = FW.takeCommand();
            }
            while (lastCommand != doneCommand);
            lastCommand = doneCommand;
         }
      }
      while (!(lastCommand==backCommand | registerState==99 | TrialRegistry.isRegistered()!=0));
      // Clears the commands from the last form before control returns to the canvas.
      FW.form1.removeCommand(backCommand);
      FW.form1.removeCommand(doneCommand);
      lastCommand = spareCommand;
      Display.getDisplay(FW.instance).setCurrent(TimewarpCanvas.instance);
      FW.form1=TimewarpCanvas.instance;
   }
}
