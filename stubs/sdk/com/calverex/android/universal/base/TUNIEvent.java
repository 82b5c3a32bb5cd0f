// Stand-in for the vendor's universal-API event (com.calverex.android.universal.base): a named event with data.
package com.calverex.android.universal.base;

public class TUNIEvent<T> {
    public String eventName;
    public T data;
    public String taskId;

    public String getEventName() {
        return eventName;
    }

    public T getData() {
        return data;
    }

    public String getTaskId() {
        return taskId;
    }
}
