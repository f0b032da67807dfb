package jeus.servlet.engine;

/**
 * A request that came over an HTTP connection of a web listener.
 */
public class WebServletRequest extends HttpServletRequestImpl {

    public WebServletRequest(ContextGroup contextGroup, ThreadPoolManager poolManager) {
        super(contextGroup, poolManager);
    }
}
