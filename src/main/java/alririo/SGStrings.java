package alririo;

// Description:  SGStrings marks SGFunctions; it declares no members.

public interface SGStrings {
}
