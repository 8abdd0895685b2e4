import java.util.Random;

public final class Dice
    extends Random
{

    // Draws 15-bit values until one falls within [min, max]
    public final int roll(int min, int max)
    {
        int value;
        // Ends only when min <= max and the range overlaps 0..32767, the values next(15) returns.
        for(value = super.next(15); value < min || value > max; value = super.next(15));
        return value;
    }
}
