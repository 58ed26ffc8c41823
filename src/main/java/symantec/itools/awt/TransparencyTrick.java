package symantec.itools.awt;

/**
 * Marker interface.
 */

public interface TransparencyTrick {

}
