/*
 * Bus event carrying an int flag. The constructor copies it into type, and both fields stay public
 * and can be changed.
 */
package com.mimevo.bus;

/**
 * Bus event of the pull-to-refresh exchange between a list fragment and its host list: 0 asks
 * for a reload, 1 answers that the reload finished.
 */
public class SwipeCheckout {

    public int flag;
    public int type;

    public SwipeCheckout(int flag) {
        this.flag = flag;
        this.type = flag;
    }
}
