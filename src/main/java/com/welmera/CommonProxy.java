/*
 * Empty lifecycle and network hooks; FindMe uses this class as the server-side proxy.
 */
package com.welmera;

import java.util.List;

public class CommonProxy {

    public void preInit() {}

    public void postInit() {}

    public void onServerHello(int version) {}

    public void onFindResult(List<FoundContainer> containers) {}
}
