package unnamed;

import java.util.regex.Pattern;

/** A chat link: the zalrara scheme in any case, up to the next whitespace. */
public final class TextRegex {
    public final Pattern pattern = Pattern.compile("zalrara://\\S+", Pattern.CASE_INSENSITIVE);
}
