package com.pellefen.red.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in backend, mine group: the customer-service agents (kf/list), each a chat account of its own.
 */
final class MineApi {

    /** Agents: id (their chat account), name. */
    static final String[][] AGENTS = {{"kf_1", "在线客服"}, {"kf_2", "售后问题"}};

    private final Store store;

    MineApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.authed("kf/list", req -> {
            JsonArray list = new JsonArray();
            for (String[] agent : AGENTS) {
                JsonObject o = new JsonObject();
                o.addProperty("id", agent[0]);
                o.addProperty("pid", "0");
                o.addProperty("name", agent[1]);
                o.addProperty("url", "");
                list.add(o);
            }
            return Reply.ok(list);
        });
    }
}
