/*
 * Turns a whitespace-separated text request into bridge actions, collected parameters and a log
 * level, and renders each kind of handler response as one line of text. generateActions reads the
 * words once: "-l" takes the next word as a level, NAME=VALUE words fill the parameters map, and
 * every other word becomes a Bridge action in request order. getResponseText prefixes the current
 * return code, so main prints after each buildResponse call.
 */
package MITI.mimb.executable.handler;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.mimb.executable.MimbEnv;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.actions.Bridge;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.stream.Collectors;

/** Example caller: a plain text request whose words name bridges, NAME=VALUE parameters and "-l N" log levels. */
public class ExampleRequestHandler extends RequestHandler<String, String> {
    /**
     * Filled by generateActions and never cleared, so calling it again puts the same names again;
     * a repeated name keeps its first position but takes the last value.
     */
    private final Parameters parameters = new Parameters();

    public ExampleRequestHandler(MimbEnv env, String request) {
        super(env, request);
    }

    public Parameters getParameters() {
        return parameters;
    }

    @Override
    public List<Action> generateActions() throws MIRException {
        List<Action> actions = new ArrayList<>();
        StringTokenizer words = new StringTokenizer(getRequest());
        while (words.hasMoreTokens()) {
            String word = words.nextToken();
            // The flag consumes the following word, so "-l 4 csv" sets level 4 and yields one
            // bridge; "-l" as the last word, or "-l x", raises MIRException instead.
            if (word.equals("-l")) {
                try {
                    setLogLevel(Integer.parseInt(words.nextToken()));
                }
                catch (NoSuchElementException | NumberFormatException e) {
                    throw new MIRException("-l needs a log level number");
                }
            }
            else if (word.contains("=")) {
                // Limit 2 splits at the first "=" only: "url=a=b" gives name url and value "a=b",
                // and "=x" gives an empty name.
                String[] pair = word.split("=", 2);
                parameters.put(pair[0], pair[1]);
            }
            else {
                actions.add(new Bridge(word));
            }
        }
        return actions;
    }

    @Override
    public String getRequestText() {
        return getRequest();
    }

    @Override
    public String getLanguage() {
        return "text";
    }

    @Override
    public String getResponseText() {
        // The enum's default toString gives the constant name, e.g. "SUCCESS: Done 0".
        return getReturnCode() + ": " + getResponse();
    }

    @Override
    protected String buildErrorResponse(MIMBReturnCode returnCode) {
        return "Error " + returnCode.getValue();
    }

    @Override
    protected String buildMimbResponse(MIMBReturnCode returnCode) {
        return "Done " + returnCode.getValue();
    }

    @Override
    protected String buildBridgeSpecsResponse(Map<BridgeSpecificationLiteral, BridgeLibrary> bridges) {
        // Entries appear in the map's iteration order, so a LinkedHashMap keeps insertion order;
        // one entry gives "Specifications: CSV File=csv".
        return "Specifications: " + bridges.entrySet().stream()
            .map(e -> e.getKey().name() + "=" + e.getValue().name()).collect(Collectors.joining(", "));
    }

    @Override
    protected String buildBridgeListResponse(Collection<BridgeLibrary> libraries) {
        return "Bridges: " + libraries.stream().map(BridgeLibrary::name).collect(Collectors.joining(", "));
    }

    @Override
    protected String buildBridgeInfoResponse(Bridge bridge, BridgeSpecification spec, Parameters params) {
        // Parameters inherits map formatting, giving e.g. "Bridge csv (CSV File) {File=a.csv}".
        return "Bridge " + bridge.name() + " (" + spec.name() + ") " + params;
    }

    public static void main(String[] args) throws MIRException {
        ExampleRequestHandler handler = new ExampleRequestHandler(new MimbEnv(new MIRLogger(System.out)), String.join(" ", args));
        List<BridgeLibrary> libraries = new ArrayList<>();
        Map<BridgeSpecificationLiteral, BridgeLibrary> specs = new LinkedHashMap<>();
        List<Action> actions = handler.generateActions();
        for (Action action : actions) {
            // The cast holds because generateActions creates only Bridge actions; each bridge name
            // becomes both a library and a specification literal of the same name.
            BridgeLibrary library = new BridgeLibrary(((Bridge) action).name());
            libraries.add(library);
            specs.put(new BridgeSpecificationLiteral(library.name()), library);
        }
        // With no bridge words, first is null and the specification passed below is null too,
        // which the tests expect to produce the ERROR_EXE response.
        Bridge first = actions.isEmpty() ? null : (Bridge) actions.get(0);
        handler.buildResponse(libraries);
        System.out.println(handler.getResponseText());
        handler.buildResponse(specs);
        System.out.println(handler.getResponseText());
        handler.buildResponse(first, first == null ? null : new BridgeSpecification(first.name()), handler.getParameters());
        System.out.println(handler.getResponseText());
        handler.buildResponse(MIMBReturnCode.SUCCESS);
        System.out.println(handler.getResponseText());
    }
}
