package request;

/**
 * Marks the requests of one caller, which ApiCore's methods take along with each request.
 */
public final class RequestTag {
}
