import java.util.Random;

public final class Dice
    extends Random
{

    // Draws 15-bit values until one falls within [i, j]
    public final int roll(int i, int j)
    {
        int k;
        // Ends only when i <= j and the range overlaps 0..32767, the values next(15) returns.
        for(k = super.next(15); k < i || k > j; k = super.next(15));
        return k;
    }
}
