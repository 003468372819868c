#!/usr/bin/env bash
# Starts the example game: bash example/run.sh [channel adapter class], e.g.
#   bash example/run.sh                                            # the platform's own channel
#   bash example/run.sh cn.draritro.commonsdk.impl.LbSdkAdapter    # a third-party channel
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -Pexample test -Dexample.channel="${1:-}"
