package unnamed;

import java.util.Random;

/** Hands out the random generator that ids are drawn from. */
public final class RandomProvider {
    private final Random random = new Random();

    public Random random() {
        return random;
    }
}
