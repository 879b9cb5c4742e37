// Stand-in for the commercial mlsoft toolkit (package mlsoft.mct), written from its callers only.
package mlsoft.mct;

public interface MlTreeListener {

	public void onTreeEvent(MlTreeEvent e);
}
