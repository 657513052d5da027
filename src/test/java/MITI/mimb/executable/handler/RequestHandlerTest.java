/*
 * Checks each buildResponse overload on a handler for the request "csv File=a.csv": usable input
 * must return true and set that overload's success code and text, while null or empty input must
 * return false with ERROR_EXE and "Error 1". Log output goes to an in-memory buffer so exact
 * printed lines can be compared.
 */
package MITI.mimb.executable.handler;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbEnv;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.actions.Bridge;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RequestHandlerTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * JUnit creates a new instance per test, so each test starts with an empty buffer and a logger
     * at level 3.
     */
    private final ExampleRequestHandler handler = new ExampleRequestHandler(new MimbEnv(new MIRLogger(new PrintStream(out, true))), "csv File=a.csv");

    /**
     * Shared check for every fallback: the call reports failure and the handler holds ERROR_EXE
     * with the text buildErrorResponse makes from its value 1.
     */
    private void assertError(boolean success) {
        assertFalse(success);
        assertEquals(MIMBReturnCode.ERROR_EXE, handler.getReturnCode());
        assertEquals("Error 1", handler.getResponse());
    }

    @Test
    public void returnCodeBuildsErrorOnlyWhenPositive() {
        assertError(handler.buildResponse(MIMBReturnCode.ERROR_EXE));
        assertTrue(handler.buildResponse(MIMBReturnCode.SUCCESS));
        assertEquals("Done 0", handler.getResponse());
        // Negative codes count as successes too: SUCCESS_BRIDGE_LIST is -2 and gives "Done -2"
        // through buildMimbResponse.
        assertTrue(handler.buildResponse(MIMBReturnCode.SUCCESS_BRIDGE_LIST));
        assertEquals(MIMBReturnCode.SUCCESS_BRIDGE_LIST, handler.getReturnCode());
        assertEquals("Done -2", handler.getResponse());
    }

    @Test
    public void bridgeSpecsFallBackToErrorWhenNullOrEmpty() {
        Map<BridgeSpecificationLiteral, BridgeLibrary> specs = new LinkedHashMap<>();
        assertError(handler.buildResponse(specs));
        // The cast picks the Map overload; a bare null would be ambiguous among the
        // single-argument overloads.
        assertError(handler.buildResponse((Map<BridgeSpecificationLiteral, BridgeLibrary>) null));
        specs.put(new BridgeSpecificationLiteral("CSV File"), new BridgeLibrary("csv"));
        assertTrue(handler.buildResponse(specs));
        assertEquals(MIMBReturnCode.SUCCESS_BRIDGE_SPECS, handler.getReturnCode());
        assertEquals("Specifications: CSV File=csv", handler.getResponse());
    }

    @Test
    public void bridgeListFallsBackToErrorWhenNullOrEmpty() {
        assertError(handler.buildResponse(List.of()));
        assertError(handler.buildResponse((Collection<BridgeLibrary>) null));
        assertTrue(handler.buildResponse(List.of(new BridgeLibrary("csv"), new BridgeLibrary("oracle"))));
        assertEquals(MIMBReturnCode.SUCCESS_BRIDGE_LIST, handler.getReturnCode());
        assertEquals("Bridges: csv, oracle", handler.getResponse());
    }

    @Test
    public void bridgeInformationFallsBackToErrorWhenAnyArgumentIsNull() throws MIRException {
        // Parsing "csv File=a.csv" yields the Bridge csv as the only action and stores File=a.csv
        // in the parameters used below.
        Bridge bridge = (Bridge) handler.generateActions().get(0);
        BridgeSpecification spec = new BridgeSpecification("CSV File");
        Parameters params = handler.getParameters();
        assertError(handler.buildResponse(null, spec, params));
        assertError(handler.buildResponse(bridge, null, params));
        assertError(handler.buildResponse(bridge, spec, null));
        assertTrue(handler.buildResponse(bridge, spec, params));
        assertEquals(MIMBReturnCode.SUCCESS_BRIDGE_INFORMATION, handler.getReturnCode());
        assertEquals("Bridge csv (CSV File) {File=a.csv}", handler.getResponse());
    }

    @Test
    public void logLevelAppliesOnlyOneToSix() {
        // The logger starts at level 3 and LOG_LEVEL messages have severity 3, so the message for
        // 5 prints.
        handler.setLogLevel(5);
        assertEquals("Log level set to 5" + System.lineSeparator(), out.toString());
        out.reset();
        handler.setLogLevel(3);
        // Neither 0 nor 7 may print or change the level; had 0 been applied, the direct severity-3
        // log of 9 below would print nothing.
        handler.setLogLevel(0);
        handler.setLogLevel(7);
        MIMB.LOG_LEVEL.log(handler.getEnv().getLogger(), new Object[]{9});
        assertEquals("Log level set to 3" + System.lineSeparator() + "Log level set to 9" + System.lineSeparator(), out.toString());
        out.reset();
        // Level 2 must be applied before the message is logged: severity 3 then exceeds 2, so
        // nothing prints.
        handler.setLogLevel(2);
        assertEquals("", out.toString());
    }
}
