// Stand-in for the bridge SDK's parameter values of a bridge, by name, which no registry serves.
package MITI.bridges.javabridgeinterface;

import java.util.LinkedHashMap;

public class Parameters extends LinkedHashMap<String, String> {
}
