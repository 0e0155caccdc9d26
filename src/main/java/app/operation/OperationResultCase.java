/*
 * Names which result an operation carries: an error, a response, or neither.
 */
package app.operation;

public enum OperationResultCase {
    ERROR,
    RESPONSE,
    RESULT_NOT_SET
}
