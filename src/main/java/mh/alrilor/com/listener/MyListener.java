/*
 * Callback pair reporting an operation's success or failure, each with a message.
 */
package mh.alrilor.com.listener;

public interface MyListener<T> {
    void onSuccess(String message);
    void onFailure(String message);
}
