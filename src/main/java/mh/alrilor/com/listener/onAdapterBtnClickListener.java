/*
 * Single callback handing the listener a caller-defined type code, an id and any object.
 */
package mh.alrilor.com.listener;

public interface onAdapterBtnClickListener {

    void clickType(int type, int id, Object object);

}
