/*
 * Holds one level id, set in the constructor and exposed through a getter and a setter.
 */
package com.ixvato.jqk.eventbus;

/**
 *存储级别对应ID
 *
 */

public class LevelIdEvent {
    private int level_id;

    public LevelIdEvent(int level_id) {
        this.level_id = level_id;
    }

    public int getLevel_id() {
        return level_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }
}
