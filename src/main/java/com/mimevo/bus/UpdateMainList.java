/*
 * Bus event whose public updateList flag is set once, through the constructor.
 */
package com.mimevo.bus;

/**
 * Bus event asking the grocery screen to refresh its cart views; updateList also refreshes the
 * category item lists.
 */
public class UpdateMainList {

    public boolean updateList;

    public UpdateMainList(boolean updateList) {
        this.updateList = updateList;
    }
}
