/*
 * Callback that lets a background request report back to its starter, so that one listener can
 * route replies by action code.
 */
package Interface;

/*
 * Interface for receiving data from Async Task
 * @parameters - serverResponse : response returned from the server
 * resultAction : constant defines what is the need of this response
 * isTimeOut = whether the request gets timeout or not
 */
public interface AsyncResponse {
    void serverResponse(String serverResponse, int resultAction, boolean isTimeOut);

}
