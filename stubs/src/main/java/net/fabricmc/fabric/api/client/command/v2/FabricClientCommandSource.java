// Stand-in for Fabric API's FabricClientCommandSource: where a client command's feedback and
// errors go.
package net.fabricmc.fabric.api.client.command.v2;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.class_2561;

/** The source of a client command. Feedback and errors go to the consumers the console gives. */
public class FabricClientCommandSource {
    /** Receives every {@link #sendFeedback} message. */
    public final Consumer<class_2561> feedback;
    /** Receives every {@link #sendError} message. */
    public final Consumer<class_2561> errors;

    public FabricClientCommandSource(Consumer<class_2561> feedback, Consumer<class_2561> errors) {
        this.feedback = Objects.requireNonNull(feedback, "feedback");
        this.errors = Objects.requireNonNull(errors, "errors");
    }

    public void sendFeedback(class_2561 message) {
        // Goes to the consumer; Fabric API adds it to chat.
        feedback.accept(message);
    }

    public void sendError(class_2561 message) {
        errors.accept(message);
    }
}
