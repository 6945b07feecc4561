package app.home2;

import app.hometemplate.domain.LaneStructureFlow;
import app.hometemplate.domain.LaneStructureSuspendLambda;
import coroutineflow.FlowOperators;
import coroutineflow.WrappedFlow;

public final class TimedFlowProvider implements kotlin.jvm.functions.Function0 {
   public final HomeContentRenderer owner;

   @Override
   public final Object invoke() {
      // Lane structure updates are observed on the background dispatcher, passed through the
      // lambda, and debounced with a 500 ms timeout before reaching the renderer.
      return new HomeContentRenderer.AllTasksFlow(new LaneStructureFlow(FlowOperators.debounce(new WrappedFlow(new LaneStructureSuspendLambda(2, null), FlowOperators.flowOn(this.owner.homeScreenLaneStructureUseCase.laneSource.observe(), this.owner.homeScreenLaneStructureUseCase.dispatcherProvider.dispatchers.background)), 500L), this.owner.homeScreenLaneStructureUseCase), this.owner);
   }

   public TimedFlowProvider(HomeContentRenderer owner) {
      this.owner = owner;
   }
}
