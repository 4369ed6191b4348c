/*
 * Callback interface that hands one result of type T to onComplete.
 */
package com.velvodor.fenster.parselink;

public interface ActionCallback<T>
{
    public void onComplete(T result);
}
