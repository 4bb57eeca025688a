package mh.alrilor.com.listener;

public interface MyListener {
    void onSuccess(String message);
    void onFailure(String message);
}
