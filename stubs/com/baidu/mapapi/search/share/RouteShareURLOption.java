// Stand-in for the Baidu search SDK's RouteShareURLOption: the route (from, to) whose share URL is asked.
package com.baidu.mapapi.search.share;

import com.baidu.mapapi.search.route.PlanNode;

public class RouteShareURLOption {
    public PlanNode mFrom;
    public PlanNode mTo;

    public RouteShareURLOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public RouteShareURLOption to(PlanNode to) {
        mTo = to;
        return this;
    }
}
