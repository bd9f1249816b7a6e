package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDescriptor {
    String name();

    // Higher runs first
    int priority() default 0;

    // A blocking task that acts ends the manager's pass
    boolean blocking() default false;

    // Registered on the EventBus while the plug-in runs
    boolean register() default false;
}
