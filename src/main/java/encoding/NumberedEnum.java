package encoding;

/**
 * An enum constant that is written as its number.
 */
public interface NumberedEnum {
    int getNumber();
}
