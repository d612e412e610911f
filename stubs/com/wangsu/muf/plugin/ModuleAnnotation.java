// Stand-in for the Wangsu APM agent's module marker: the agent itself is an outside service.
package com.wangsu.muf.plugin;

public @interface ModuleAnnotation {
    String value();
}
