// Stand-in for the commercial mlsoft toolkit (package mlsoft.mct), written from its callers only.
package mlsoft.mct;

/**
 * Says which tab was selected, by the name it was added under.
 */
public class MlTabPanelEvent {

	String name;

	public MlTabPanelEvent(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
