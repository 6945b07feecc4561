/*
 * On each invoke, builds the owner's debounced lane-structure flow.
 */
package app.home2;

import app.hometemplate.domain.LaneStructureFlow;
import app.hometemplate.domain.LaneStructureSuspendLambdaKt;
import dispatchers.AppDispatchers;
import kotlinx.coroutines.flow.FlowKt;

public final class TimedFlowProvider implements kotlin.jvm.functions.Function0 {
   public final HomeContentRenderer owner;

   @Override
   public final Object invoke() {
      // flowOn moves only the validity flow to the background dispatcher; the onStart action and
      // the 500 ms debounce, which passes on a value only after 500 ms of quiet, run in the
      // collector's context.
      return new HomeContentRenderer.AllTasksFlow(new LaneStructureFlow(FlowKt.debounce(FlowKt.onStart(FlowKt.flowOn(this.owner.homeScreenLaneStructureUseCase.getDataValidity().getValidityFlow(), AppDispatchers.background), LaneStructureSuspendLambdaKt.getLaneStructureSuspendLambda()), 500L), this.owner.homeScreenLaneStructureUseCase), this.owner);
   }

   public TimedFlowProvider(HomeContentRenderer owner) {
      this.owner = owner;
   }
}
