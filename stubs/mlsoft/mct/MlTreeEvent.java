// Stand-in for the commercial mlsoft toolkit (package mlsoft.mct), written from its callers only.
package mlsoft.mct;

/**
 * A tree event: type 5016 says the row was selected.
 */
public class MlTreeEvent {

	int type;
	int row;

	public MlTreeEvent(int type, int row) {
		this.type = type;
		this.row = row;
	}

	public int getType() {
		return type;
	}

	public int getRow() {
		return row;
	}
}
