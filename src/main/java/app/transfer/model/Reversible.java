package app.transfer.model;

/** Marks the bound states (CopyableBoundState, FlaggedBoundState). */
public interface Reversible {
}
