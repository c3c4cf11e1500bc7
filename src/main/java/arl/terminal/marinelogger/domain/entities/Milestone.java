package arl.terminal.marinelogger.domain.entities;

/**
 * A milestone of a port call, as the history list and the application hold it.
 */
public class Milestone {
}
