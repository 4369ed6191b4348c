package com.norlevo.parselink;

/**
 * Provide back result for action
 * 
 * 
 * @param <T>
 */
public interface ActionCallback<T> {
    /**
     * Status-result
     * 
     * @param result
     *            result after excute
     */
    public void onComplete(T result);
}
