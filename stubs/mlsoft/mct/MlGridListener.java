// Stand-in for the commercial mlsoft toolkit (package mlsoft.mct), written from its callers only.
package mlsoft.mct;

public interface MlGridListener {

	public void onGridEvent(MlGridEvent e);
}
