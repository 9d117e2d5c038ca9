/*
 * Offers one helper that closes any Closeable while swallowing IOException, so cleanup in a
 * finally block cannot replace the task's own result or exception.
 */
package com.daldabex.mapmonster.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes the streams that a task opened, whether it ended normally or failed.
 */
public class Streams {

    /**
     * Does nothing for null or an already closed stream; a failure to close is ignored.
     */
    public static void closeQuietly(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            // Nothing more can be done with a stream that fails to close.
        }
    }
}
