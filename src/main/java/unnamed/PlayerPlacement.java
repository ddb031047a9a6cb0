/*
 * One static ConfigHolder reference shared by every reader; it stays null until some code assigns
 * it.
 */
package unnamed;

/**
 * A scattered static the first commit kept in HttpResponse: the local player's placement, which
 * the ground item marker is drawn around. Moved here unchanged (from HttpResponseStatics, which
 * waits for other jobs) so GroundItem comes into the build with the NPC job.
 */
public class PlayerPlacement {

   static ConfigHolder sharedRegistry;
}
