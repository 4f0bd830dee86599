package com.pellefen.red.server;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in backend: maps an API path (relative to /v0/, e.g. "user/info") to its handler.
 */
public final class Router {

    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    private final Map<String, Handler> handlers = new HashMap<>();

    public void add(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** As add, but refuses a request whose token names no user with tokenValidateFailed. */
    public void authed(String path, Handler handler) {
        add(path, req -> req.user == null ? Reply.tokenFailed() : handler.handle(req));
    }

    /** The handler now on a path (null if none), e.g. to wrap it with more fields. */
    public Handler get(String path) {
        return handlers.get(path);
    }

    Reply dispatch(Request req) throws Exception {
        Handler handler = handlers.get(req.path);
        if (handler == null) {
            System.out.println("[api] no endpoint " + req.path);
            return Reply.fail("接口不存在");
        }
        return handler.handle(req);
    }
}
