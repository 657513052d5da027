package MITI.mimb.executable.handler;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbEnv;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.actions.Bridge;
import MITI.util.text.BridgeSpecificationLiteral;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * @param <I> the input type of the request (json, command-line...)
 * @param <O> the output type taken from the return object once transfo process
 * finished (json, yaml...)
 */
public abstract class RequestHandler<I, O> {
    /**
     * the input request
     */
    private I request;
    
    /**
     * the output response
     */
    private O response;
    
    /**
     * the return code of mimb process
     */
    private MIMBReturnCode returnCode = MIMBReturnCode.SUCCESS;
    
    /**
     * the environment related to the current request
     */
    private MimbEnv env;   
    
    /**
     * The response starts as null and returnCode as SUCCESS; each buildResponse call replaces
     * them.
     */
    protected RequestHandler(MimbEnv env, I request) {
        this.env = env;
        this.request = request;
    }

    /**
     * Returns the env.
     * @return MimbEnv 
     */
    public MimbEnv getEnv() {
        return env;
    }

    
    /**
     * Returns the request.
     * @return I 
     */
    public I getRequest() {
        return request;
    }


    /**
     * Returns the response.
     * @return O 
     */
    public O getResponse() {
        // This is null until one of the buildResponse overloads has run.
        return response;
    }


    /**
     * @return the returnCode
     */
    public MIMBReturnCode getReturnCode() {
        return returnCode;
    }

    public abstract String getRequestText();
    public abstract String getLanguage();
    public abstract String getResponseText();
    
    /**
     * Use the request to create tool actions for mimb main process
     * 
     * @return a list of actions to execute
     */
    public abstract List<Action> generateActions() throws MIRException;

    
    /**
     * Use the return code to build the response associated to
     * the mimb process ({@link MIMBReturnCode})
     *
     * @param returnCode the mimb return code
     * 
     * @return true if it considered as a success, false otherwise.
     */
    public boolean buildResponse(MIMBReturnCode returnCode) {
        // The code is stored before branching, so getReturnCode reflects it whichever response is
        // built.
        this.returnCode = returnCode;
        // Only positive codes count as errors. Zero and negative codes go to buildMimbResponse,
        // and the method reports success.
        if (returnCode.getValue() > 0) {
            response = buildErrorResponse(returnCode);
            return false;
        }
        else {
            response = buildMimbResponse(returnCode);
            return true;
        }
    }
    
    /**
     * Use the bridges to build the response associated to
     * the mimb process ({@link MIMBReturnCode#SUCCESS_BRIDGE_SPECS})
     *
     * @param bridges map of bridge specifications, one specification for one language
     * 
     * @return true if it considered as a success, false otherwise.
     */
    public boolean buildResponse(Map<BridgeSpecificationLiteral, BridgeLibrary> bridges) {
        // A null or empty map is not an error of its own. It goes through the return-code overload
        // with ERROR_EXE, which sets both the response and returnCode from that path.
        if (bridges == null || bridges.isEmpty()) {
            return buildResponse(MIMBReturnCode.ERROR_EXE);
        }
        else {
            response = buildBridgeSpecsResponse(bridges);
            // The return code is set only after the response builds. If buildBridgeSpecsResponse
            // throws, the earlier returnCode stays.
            returnCode = MIMBReturnCode.SUCCESS_BRIDGE_SPECS;
            return true;
        }
    }
    
    /**
     * Use the libraries to build the response associated to
     * the mimb process ({@link MIMBReturnCode#SUCCESS_BRIDGE_LIST})
     *
     * @param libraries list of bridge librairies
     * 
     * @return true if it considered as a success, false otherwise.
     */
    public boolean buildResponse(Collection<BridgeLibrary> libraries) {
        // Same rule as the map overload: null or empty falls back to the ERROR_EXE path.
        if (libraries == null || libraries.isEmpty()) {
            return buildResponse(MIMBReturnCode.ERROR_EXE);
        }
        else {
            response = buildBridgeListResponse(libraries);
            // Set after building, so a throwing builder leaves the earlier code in place.
            returnCode = MIMBReturnCode.SUCCESS_BRIDGE_LIST;
            return true;
        }
    }
    
    /**
     * Use the params to build the response associated to
     * the mimb process ({@link MIMBReturnCode#SUCCESS_BRIDGE_INFORMATION})
     *
     * @param bridge the bridge to show informations
     * @param spec header informations of the bridge to show
     * @param params of the bridge to show
     * 
     * @return true if it considered as a success, false otherwise.
     */
    public boolean buildResponse(Bridge bridge, BridgeSpecification spec, Parameters params) {
        // If any one of the three arguments is null, the whole request is handled as ERROR_EXE; no
        // partial information response is built.
        if (bridge == null || spec == null || params == null) {
            return buildResponse(MIMBReturnCode.ERROR_EXE);
        }
        else {
            response = buildBridgeInfoResponse(bridge, spec, params);
            returnCode = MIMBReturnCode.SUCCESS_BRIDGE_INFORMATION;
            return true;
        }
    }

    /**
     * Builds an error response based on the return code of the mimb process
     *
     * @param returnCode the return code
     * 
     * @return response
     */
    protected abstract O buildErrorResponse(MIMBReturnCode returnCode);
    
    /**
     * Builds a response based on the return code of the mimb process
     *
     * @param returnCode the return code
     * 
     * @return response
     */    
    protected abstract O buildMimbResponse(MIMBReturnCode returnCode);
    
    /**
     * Builds a bridge specifications response 
     *
     * @param bridges map of bridge libraries by specification
     * 
     * @return response
     */    
    protected abstract O buildBridgeSpecsResponse(Map<BridgeSpecificationLiteral, BridgeLibrary> bridges);
    
    /**
     * Builds a bridge list response 
     *
     * @param libraries list of bridges
     * 
     * @return response
     */    
    protected abstract O buildBridgeListResponse(Collection<BridgeLibrary> libraries);
    
    /**
     * Builds a bridge informations response 
     *
     * @param bridge bridge to show informations
     * @param spec header informations of the bridge to show
     * @param params of the bridge to show
     * 
     * @return response
     */    
    protected abstract O buildBridgeInfoResponse(Bridge bridge, BridgeSpecification spec, Parameters params);
    
    // Only severities in the range 1..6 are applied; others are ignored.
    protected void setLogLevel(int severity) {
        // Severities outside 1..6 leave the logger level unchanged and write no log entry.
        if (severity >= 1 && severity <= 6) {
            this.getEnv().getLogger().setLocalLevel(severity);
            // This logs only after the new local level is applied.
            MIMB.LOG_LEVEL.log(this.getEnv().getLogger(), new Object[]{severity});
        }
    }
  
}
