// Stand-in for the Morpho SDK: a message to the capture observer (type 1 = command, an Integer).
package com.morpho.morphosmart.sdk;

public class CallbackMessage {
    private final int messageType;
    private final Object message;

    CallbackMessage(int messageType, Object message) {
        this.messageType = messageType;
        this.message = message;
    }

    public int getMessageType() {
        return messageType;
    }

    public Object getMessage() {
        return message;
    }
}
