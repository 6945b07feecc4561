/*
 * Hands the project from the parameter map, with the title, flag and duration held in the refs, to
 * the view's ProgramController, and does nothing when the view has no controller.
 */
package app.player.ui

import embed.content.ProgramController
import com.selnorix.bbnativeshared.model.Project
import kotlin.jvm.internal.Ref

public class LoadProjectCoroutine(public val view: NativePlayerView, public val projectParams: Map<String, Any?>, public val titleRef: Ref.ObjectRef<String>, public val flagRef: Ref.BooleanRef, public val durationRef: Ref.ObjectRef<Number>) { 
    public fun run() {
        var pc: ProgramController? = view.programController;
        if (pc != null) {
            // The unchecked cast throws unless projectData is present and is a Project.
            pc.loadProject(projectParams["projectData"] as Project, titleRef.element, flagRef.element, durationRef.element);
        }

    }
}
