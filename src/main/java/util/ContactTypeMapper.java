/*
 * Two one-line conversions that keep no state.
 */
package util;

/**
 * Small conversions shared by adapters and parsers.
 */
public final class ContactTypeMapper {
    private ContactTypeMapper() {
    }

    /**
     * Position of a kind stored as a number counted from 1, for example a contact type or a text
     * sub-mode: 1 gives 0.
     */
    public static int ordinal(int kind) {
        // No range check is made: 0 gives -1, so callers must pass kinds counted from 1.
        return kind - 1;
    }

    /**
     * A builder starting with the text, for example a storage URL that a path is appended to.
     */
    public static StringBuilder builderOf(String text) {
        // A null text throws, because this StringBuilder constructor reads the text's length.
        return new StringBuilder(text);
    }
}
