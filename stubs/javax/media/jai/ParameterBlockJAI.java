// Stand-in for the JAI (Java Advanced Imaging) named parameter block: only the members JAITools
// calls; parameters are kept by name.
package javax.media.jai;

import java.awt.image.renderable.ParameterBlock;
import java.util.HashMap;
import java.util.Map;

public class ParameterBlockJAI extends ParameterBlock {
	private static final long serialVersionUID = 1L;

	private final Map<String, Object> namedParameters = new HashMap<String, Object>();

	public ParameterBlockJAI(String operationName) {
	}

	public ParameterBlockJAI setParameter(String name, Object value) {
		namedParameters.put(name.toLowerCase(), value);
		return this;
	}

	Object getNamedParameter(String name) {
		return namedParameters.get(name.toLowerCase());
	}
}
