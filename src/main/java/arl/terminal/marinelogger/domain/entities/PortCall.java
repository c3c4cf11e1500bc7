package arl.terminal.marinelogger.domain.entities;

import java.io.Serializable;

/**
 * A ship's call at the terminal; the application keeps the current one across restarts.
 */
public class PortCall implements Serializable {

    /**
     * A fixed id keeps a stored serialized call readable across compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;
}
