#!/usr/bin/env bash
# Starts the app under Robolectric against the offers stand-in: a static file server for
# stubs/offers-storage on this machine, and the app pointed at it by the offers.url setting.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 -m http.server 8321 --bind 127.0.0.1 --directory stubs/offers-storage > /dev/null 2>&1 &
trap 'kill $!' EXIT
mvn -B -q test -Dtest=LoansCardsStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Doffers.url=http://localhost:8321/
