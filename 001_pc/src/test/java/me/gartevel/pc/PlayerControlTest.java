/*
 * Runs the shared tests with OP and DeOP in slots 28 and 29, and checks that they grant and remove
 * bob's operator status, each with its message to him.
 */
package me.gartevel.pc;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The jobs of version 1. */
public class PlayerControlTest extends PlayerControlJobs {
    public PlayerControlTest() {
        super("§6OP", "§6DeOP");
    }

    @Test
    public void opAndDeop() {
        server.run("alice click 28");
        assertTrue(bob.op);
        server.run("alice click 29");
        assertFalse(bob.op);
        assertEquals(asList("You are now Operator!", "You not longer op!"), bob.messages);
    }
}
