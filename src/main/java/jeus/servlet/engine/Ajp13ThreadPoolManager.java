package jeus.servlet.engine;

import jeus.servlet.deployment.descriptor.ConnectionDescriptor;

/**
 * The workers of an AJP13 listener: as the HTTP listener's, but each reads AJP 1.3 packets from
 * the web server's connection (Ajp13RequestProcessor).
 */
public class Ajp13ThreadPoolManager extends HttpThreadPoolManager {

    public Ajp13ThreadPoolManager(ContextGroup ctxgrp, ConnectionDescriptor desc) {
        super(ctxgrp, desc);
    }

    protected HttpRequestProcessor newWorker() {
        return new Ajp13RequestProcessor(this, contextGroup);
    }
}
