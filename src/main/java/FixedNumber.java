/**
 * A number with a fraction, kept without floating point: the value times SCALE, held in a long so
 * that sums of squares of int laps do not overflow.
 */
public final class FixedNumber
{
	private static final long SCALE = 1000;

	private long value;

	public FixedNumber() { }

	public FixedNumber(int i)
	{
		value = i * SCALE;
	}

	public FixedNumber(FixedNumber other)
	{
		value = other.value;
	}

	public void add(FixedNumber other)
	{
		value += other.value;
	}

	public void divide(FixedNumber other)
	{
		value = value * SCALE / other.value;
	}

	//Rounds to the nearest whole number, halves away from zero.
	public void round()
	{
		long half = value < 0 ? -SCALE / 2 : SCALE / 2;
		value = (value + half) / SCALE * SCALE;
	}

	//The whole part.
	public int toInt()
	{
		return (int) (value / SCALE);
	}

	//Square root in place, by integer Newton steps on value * SCALE; a negative value gives 0.
	public void sqrt()
	{
		long n = value * SCALE;
		if (n <= 0)
		{
			value = 0;
			return;
		}
		long root = n;
		long next = (root + 1) / 2;
		while (next < root)
		{
			root = next;
			next = (root + n / root) / 2;
		}
		value = root;
	}
}
