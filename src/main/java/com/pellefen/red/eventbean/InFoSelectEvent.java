/*
 * Event carrying the name and id of a chosen item, plus an int type that tells subscribers which
 * kind of selection it is.
 */
package com.pellefen.red.eventbean;

/** 城市或职业已选择，type 为 1 时是城市 */
public class InFoSelectEvent {

    public String name;
    public String id;
    public int type;

    public static InFoSelectEvent getInstance(String name, String id, int type) {
        InFoSelectEvent event = new InFoSelectEvent();
        event.name = name;
        event.id = id;
        event.type = type;
        return event;
    }
}
